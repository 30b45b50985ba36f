/*
 * Checks BucketTotals.computeTotals over arrays of SparseIntArray buckets, and the field-wise
 * subtract of the counts it returns.
 */
package app.stats;

import static org.junit.Assert.assertEquals;

import android.util.SparseIntArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BucketTotalsTest {
    /**
     * Builds a bucket from key, value pairs; an odd-length argument list throws
     * ArrayIndexOutOfBoundsException when it reads the missing value.
     */
    private static SparseIntArray bucket(int... keyValues) {
        SparseIntArray a = new SparseIntArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            a.put(keyValues[i], keyValues[i + 1]);
        }
        return a;
    }

    @Test
    public void totalsCountOnlyTheFirstBucketWithStrictThresholds() {
        BucketTotals.BucketCounts c = BucketTotals.computeTotals(new SparseIntArray[]{
                bucket(10, 3, 16, 1, 17, 2, 700, 4, 701, 5), bucket(900, 100)});
        // Only the first bucket counts. The total is 3+1+2+4+5 = 15. Keys above 16 give 2+4+5 =
        // 11, with key 16 excluded. Keys above 700 give 5, with key 700 excluded. Key 900 with 100
        // in the second bucket is ignored.
        assertEquals(15, c.getTotal());
        assertEquals(11, c.getOver16());
        assertEquals(5, c.getOver700());
    }

    @Test
    public void missingBucketsGiveZeroesAndSubtractIsFieldWise() {
        BucketTotals.BucketCounts zero = BucketTotals.computeTotals(new SparseIntArray[]{null});
        assertEquals(0, zero.getTotal());
        BucketTotals.BucketCounts d = zero.subtract(BucketTotals.computeTotals(new SparseIntArray[]{bucket(701, 2)}));
        // A null first bucket counts as all zeroes, so 0 minus 2 gives -2 in each field.
        assertEquals(-2, d.getTotal());
        assertEquals(-2, d.getOver16());
        assertEquals(-2, d.getOver700());
    }
}
