/*
 * Exercises reward-string handling: main builds a CrateReward from a string of comma-separated
 * key:(value) entries, and printSplitLines prints each piece RewardParser.splitLines returns for a
 * similar string, one per line.
 */
package zenmebex;

public class CommandStringDemo
{
    public static void main(String[] args)
    {
        buildReward();
    }

    static void buildReward()
    {
        new CrateReward("glowdisplay:(), glowitem:(), onopen:(test), Cmd:(/give %player% bedrock 16),cmd:(/test),cmd:(test2), item:(test), chance:(10), display:(leather_helmet 1 Helmet! &f%chance% color:31,23,13;35:1)");
    }
    static void printSplitLines()
    {
        String[] split = new RewardParser("cmd:(/give %player% bedrock 16), chance:(10), display:(leather_helmet 1 Helmet! &f%chance% color:31,23,13;35:1)").splitLines();
        for (int i = 0; i < split.length; i++)
        {
            System.out.println(split[i]);
        }
    }
}
