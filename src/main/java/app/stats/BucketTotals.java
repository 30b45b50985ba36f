/*
 * Sums a histogram stored in the first SparseIntArray of an array, whose keys are bucket ids and
 * values are counts. It produces a total plus the counts in buckets above 16 and above 700.
 * BucketCounts holds these three sums, and subtract gives the change between two snapshots.
 */
package app.stats;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BucketTotals {

    @NonNull
    public static BucketCounts computeTotals(@Nullable SparseIntArray[] buckets) {
        int totalCount = 0;
        int over16Count = 0;
        int over700Count = 0;
        // A null array, or a null first element, gives three zeros; elements after index 0 are
        // never read.
        if (buckets != null && buckets[0] != null) {
            SparseIntArray bucket0 = buckets[0];

            for(int i = 0; i < bucket0.size(); ++i) {
                int bucketId = bucket0.keyAt(i);
                int count = bucket0.valueAt(i);
                totalCount += count;
                // Both thresholds are strict and checked separately, so a bucket above 700 counts
                // in both sums. For example, id 800 with count 3 adds 3 to all three sums, while
                // id 16 with count 5 adds only to the total.
                if (bucketId > 700) {
                    over700Count += count;
                }

                if (bucketId > 16) {
                    over16Count += count;
                }
            }
        }

        return new BucketCounts(totalCount, over16Count, over700Count);
    }

    public static class BucketCounts {
        int total;
        int over16;
        int over700;

        public BucketCounts(int total, int over16, int over700) {
            this.total = total;
            this.over16 = over16;
            this.over700 = over700;
        }

        /**
         * Subtracts field by field, this minus other; if the other snapshot has larger counts, the
         * result is negative.
         */
        public BucketCounts subtract(BucketCounts other) {
            int total = this.total - other.getTotal();
            int over16 = this.over16 - other.getOver16();
            int over700 = this.over700 - other.getOver700();
            return new BucketCounts(total, over16, over700);
        }

        public int getOver700() {
            return over700;
        }

        public int getOver16() {
            return over16;
        }

        public int getTotal() {
            return total;
        }


    }
}
