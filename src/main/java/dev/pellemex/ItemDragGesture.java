/*
 * Tracks one left-button drag that began on a slot and, on each cursor move, finds the slots that
 * the segment from the previous position crossed, in crossing order. The constructor records each
 * slot's stack and marks the start slot visited. drag() then hands the move callback each crossed
 * slot whose stack still equals its recorded value, at most once per gesture. Slot field_7874
 * values index both the recorded list and the visited set, so the slots given to drag must line up
 * with those given to the constructor.
 */
package dev.pellemex;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1735;
import net.minecraft.class_1799;

public final class ItemDragGesture {
	private final class_1735 slot;
	// Snapshot of every slot's stack taken when the gesture began.
	private final List<class_1799> stacks;
	/**
	 * Indices of the start slot and of slots already handed to the move callback, so none fires
	 * twice.
	 */
	private final BitSet visited = new BitSet();
	private double lastX;
	private double lastY;

	public ItemDragGesture(class_1735 slot, List<class_1735> initialSlots, double x, double y) {
		this.slot = slot;
		this.stacks = initialSlots.stream().map(existing -> existing.method_7677().method_7972()).toList();
		this.visited.set(slot.field_7874);
		this.lastX = x;
		this.lastY = y;
	}

	public class_1735 slot() {
		return this.slot;
	}

	public void drag(double x, double y, int screenX, int screenY, List<class_1735> slots, Consumer<class_1735> move) {
		double deltaX = x - this.lastX;
		double deltaY = y - this.lastY;
		// Without movement there is no segment to test, and the last position stays unchanged.
		if (deltaX == 0.0 && deltaY == 0.0) {
			return;
		}

		var candidates = new ArrayList<Candidate>();
		for (class_1735 candidate : slots) {
			if (!candidate.method_7682() || this.visited.get(candidate.field_7874)
					|| this.stacks.get(candidate.field_7874).method_7960()) {
				continue;
			}
			// The cell corner is the screen origin plus the slot position less one.
			double fraction = hitFraction(
				this.lastX, this.lastY, deltaX, deltaY,
				screenX + candidate.field_7873 - 1,
				screenY + candidate.field_7872 - 1
			);
			if (Double.isFinite(fraction)) {
				candidates.add(new Candidate(candidate, fraction));
			}
		}
		// The last position advances even when nothing is hit, so the next call tests only the new
		// stretch.
		this.lastX = x;
		this.lastY = y;

		// Sorting by entry fraction replays clicks in the order the cursor crossed the slots
		// within this segment.
		candidates.sort(Comparator.comparingDouble(Candidate::fraction));
		for (var candidateHit : candidates) {
			class_1735 candidate = candidateHit.slot();
			// Rechecked because an earlier callback in this loop may have changed the slot's
			// stack; a slot skipped here stays unvisited and can be hit on a later move.
			if (candidate.method_7682() && class_1799.method_7973(this.stacks.get(candidate.field_7874), candidate.method_7677())) {
				this.visited.set(candidate.field_7874);
				move.accept(candidate);
			}
		}
	}

	// Fraction along the movement segment at which it first enters the 18x18 slot cell, or infinity if it misses.
	private static double hitFraction(double startX, double startY, double deltaX, double deltaY, double left, double top) {
		// nextDown makes the cell half-open, so two adjacent cells never both claim their shared
		// edge.
		double right = Math.nextDown(left + 18.0);
		double bottom = Math.nextDown(top + 18.0);
		if ((deltaX == 0.0 && (startX < left || startX > right))
				|| (deltaY == 0.0 && (startY < top || startY > bottom))) {
			return Double.POSITIVE_INFINITY;
		}

		// Each axis gives entry and exit fractions, and the segment hits when the latest entry is
		// no later than the earliest exit, clamped to 0..1. Example: start (0,5), delta (40,0),
		// left 10, top 0 gives xA 0.25, xB about 0.7 and y spanning 0..1, so the result is 0.25.
		// With left 50, xA is 1.25, which exceeds end 1, so the result is infinity.
		double xA = deltaX == 0.0 ? 0.0 : (left - startX) / deltaX;
		double xB = deltaX == 0.0 ? 1.0 : (right - startX) / deltaX;
		double yA = deltaY == 0.0 ? 0.0 : (top - startY) / deltaY;
		double yB = deltaY == 0.0 ? 1.0 : (bottom - startY) / deltaY;
		double start = Math.max(0.0, Math.max(Math.min(xA, xB), Math.min(yA, yB)));
		double end = Math.min(1.0, Math.min(Math.max(xA, xB), Math.max(yA, yB)));
		return start <= end ? start : Double.POSITIVE_INFINITY;
	}

	private record Candidate(class_1735 slot, double fraction) {
	}
}
