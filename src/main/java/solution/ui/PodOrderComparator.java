/*
 * Orders Pod objects by a float key. A pod whose id appears in PodAdapter.sectionOrder gets its
 * index there minus offset. Any other pod keeps its own position. The two keys are then compared
 * with compareValues.
 */
package solution.ui;

import com.zenrolio.aicalc.api.wolfram.Pod;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;

public final class PodOrderComparator implements Comparator {
    public final int offset;

    public PodOrderComparator(int offset) {
        this.offset = offset;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Pod pod = (Pod) obj;
        List sectionOrder = PodAdapter.sectionOrder;
        int indexOf = sectionOrder.indexOf(pod.getId());
        int i = this.offset;
        // indexOf returns -1 for an id that is not in the list, which selects getPosition. With
        // offset 2, an id at index 0 gives a key of -2.0, which sorts before a pod at position
        // 0.0.
        Float valueOf = indexOf >= 0 ? Float.valueOf((float) (indexOf - i)) : pod.getPosition();
        Pod pod2 = (Pod) obj2;
        int indexOf2 = sectionOrder.indexOf(pod2.getId());
        return ComparisonsKt.compareValues(valueOf, indexOf2 >= 0 ? Float.valueOf((float) (indexOf2 - i)) : pod2.getPosition());
    }
}
