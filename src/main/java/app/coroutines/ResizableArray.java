/*
 * Growable array of object slots backed by an AtomicReferenceArray. When set writes past the end,
 * the array is replaced by a larger copy. Reads beyond the current length return null instead of
 * failing.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ResizableArray {

    private volatile AtomicReferenceArray array;

    public ResizableArray(int i) {
        this.array = new AtomicReferenceArray(i);
    }

    public final int length() {
        return this.array.length();
    }

    public final Object get(int i) {
        Object obj;
        // A local copy, so the bounds check and the read use the same array even if set swaps in a
        // new one meanwhile.
        AtomicReferenceArray atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            obj = atomicReferenceArray.get(i);
        } else {
            obj = null;
        }
        return obj;
    }

    public final void set(int i, Object obj) {
        AtomicReferenceArray atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, obj);
            return;
        }
        // New length is max(i + 1, 2 * length): from length 4, set(9) gives 10 and set(5) gives 8;
        // from length 0, set(0) gives 1.
        AtomicReferenceArray atomicReferenceArray2 = new AtomicReferenceArray(kotlin.ranges.RangesKt.coerceAtLeast(i + 1, length * 2));
        for (int i2 = 0; i2 < length; i2++) {
            atomicReferenceArray2.set(i2, atomicReferenceArray.get(i2));
        }
        atomicReferenceArray2.set(i, obj);
        // Assigned only after copying and writing, so readers see either the old array or the
        // complete new one.
        this.array = atomicReferenceArray2;
    }
}
