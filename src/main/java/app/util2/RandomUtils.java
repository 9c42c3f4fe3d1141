/*
 * Supplies rounding, random index and random resource-id helpers. pickUniqueRandoms builds
 * distinct values below a bound, drawing each new one through nextUniqueRandom, which redraws
 * until it misses every earlier value.
 */
package app.util2;

import java.math.BigDecimal;
import java.util.Random;

import androidx.annotation.ColorRes;
import com.gh.gamecenter.R;

/**
 * 随机数与取色工具类
 */

@SuppressWarnings("unused")
public class RandomUtils {
    public static final int[] choices = new int[]{
            R.id.first,
            R.id.second,
            R.id.third,
            R.id.fourth,
            R.id.fifth,
            R.id.sixth
    };

    /**
     * HALF_UP rounds ties away from zero, so 2.5 gives 3 and -2.5 gives -3; valueOf goes through
     * the double's decimal string.
     */
    public static int roundToInt(double preciseVal) {
        return BigDecimal
                .valueOf(preciseVal)
                .setScale(0, BigDecimal.ROUND_HALF_UP)
                .intValue();
    }

    /**
     * 随机生成不重复的int
     */
    public static int[] pickUniqueRandoms(int size, int upperBound) {
        // Capping the count at upperBound ensures enough distinct values exist for the redraws to
        // end; size 10 with bound 6 yields a shuffle of 0 to 5.
        int _size = size > upperBound ? upperBound : size;
        int[] result = new int[_size];
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < _size; i++) {
            int nextRandom;
            if (i == 0) {
               nextRandom = random.nextInt(upperBound);
            } else {
                nextRandom = nextUniqueRandom(random, result, i, upperBound);
            }
            result[i] = nextRandom;
        }
        return result;
    }

    public static int nextUniqueRandom(Random random, int[] pre, int i, int upperBound) {
        int nextRandom =  random.nextInt(upperBound);
        for (int j = 0; j < i; j++) {
            // Each collision starts a fresh recursive draw, so the expected number of draws grows
            // as fewer free values remain.
            if (pre[j] == nextRandom) return nextUniqueRandom(random, pre, i, upperBound);
        }
        return nextRandom;
    }

    /**
     * @return random color
     */
    @ColorRes
    public static int pickRandomChoice() {
        return choices[randomInt(choices.length - 1)];
    }

    public static int randomInt(int upperBound) {
        return new Random(System.currentTimeMillis()).nextInt(upperBound);
    }
}
