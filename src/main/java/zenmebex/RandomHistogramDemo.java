/*
 * Draws 1000 values from RandomUtil.nextInt with bound 1000 and prints each as drawn. It then
 * prints how many times each distinct value appeared, in ascending order.
 */
package zenmebex;

import java.util.Map;
import java.util.TreeMap;

public class RandomHistogramDemo
{
    public static void main(String[] args)
    {
        // Use TreeMap so we can view them from least to greatest
        TreeMap<Integer, Integer> repeats = new TreeMap<Integer, Integer>();
        
        int iterations = 1000;
        int upperBound = 1000;
        for (int i = 0; i < iterations; i++)
        {
            int number = RandomUtil.nextInt(upperBound);
            // A missing key means the value is new, so its count starts at 1. Values never drawn
            // get no entry and do not appear in the output.
            if (repeats.get(number) == null)
            {
                repeats.put(number, 1);
            }
            else
            {
                repeats.put(number, repeats.get(number) + 1);
            }
            System.out.println(number);
        }
        
        for (Map.Entry<Integer, Integer> entry : repeats.entrySet())
        {
            System.out.println("Number: " + entry.getKey() + " Repeats: " + entry.getValue());
        }
    }
}
