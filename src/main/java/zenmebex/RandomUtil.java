/*
 * Draws every value from one shared SecureRandom.
 */
package zenmebex;

import java.security.SecureRandom;

public class RandomUtil {

    private RandomUtil() {
    }

    private static SecureRandom random = new SecureRandom();

    public static SecureRandom getRandom() {
        return random;
    }

    /**
     * Both ends are inclusive: min 2, max 5 calls nextInt(4), giving 0 to 3, then adds 2.
     */
    public static int nextIntInRange(int min, int max) {
        if (min == max) {
            return min;
        }
        return nextInt(max - min + 1) + min;
    }

    /**
     * SecureRandom.nextInt throws IllegalArgumentException when max is zero or negative.
     */
    public static int nextInt(int max) {
        return random.nextInt(max);
    }

    public static double nextDouble(double max) {
        return random.nextDouble() * max;
    }

    public static boolean nextBoolean() {
        return random.nextBoolean();
    }

    public static short nextShort(int max) {
        return (short) nextInt(max);
    }
}
