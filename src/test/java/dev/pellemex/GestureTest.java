/*
 * Tests the shift-drag gesture by scripting the game: play fills chest slots 0, 1, 3, 4 and 5 with
 * one item each, feeds the test's input lines to Loader.launch, and returns the final show line.
 * That line lists each non-empty slot as id=count+item. Slots below 18 belong to the chest, so a
 * quick move from the chest lands in the lowest empty player slot, 18 and up.
 */
package dev.pellemex;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.junit.Test;

public class GestureTest {
	/**
	 * Slot 2 is left empty so that drags along the top row cross a gap.
	 */
	private static final String FILLED = "put 0 a 1\nput 1 b 1\nput 3 d 1\nput 4 e 1\nput 5 f 1\n";

	private static String play(String input) throws Throwable {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Loader.launch(new StringReader(FILLED + input + "\nshow"), new PrintStream(out, true));
		return out.toString().trim();
	}

	// Shift-press on slot 0, then the given lines, then a drag across slot 1.
	private static String dragAfter(String lines) throws Throwable {
		// The press quick-moves a to slot 18. A result holding 19=1b means the drag was still
		// active on reaching slot 1, and one holding 1=1b means it had ended.
		return play("press 28 28 shift\n" + lines + "\nmove 50 28");
	}

	@Test
	public void stepCrossesSlotsInPathOrderSkippingEmptyAndChanged() {
		var slots = new ArrayList<class_1735>();
		for (int id = 0; id < 5; id++) {
			slots.add(new class_1735(id, 0, id * 18));
			slots.get(id).stack = new class_1799(id == 1 ? "" : "x", id == 1 ? 0 : 1);
		}
		var gesture = new ItemDragGesture(slots.get(4), slots, 5, 80);
		var moved = new ArrayList<Integer>();
		// The callback replaces slot 0's stack on the first crossing and slot 1 is empty, so the
		// path from slot 4 reports only 3 and then 2.
		gesture.drag(5, -5, 0, 0, slots, slot -> {
			moved.add(slot.field_7874);
			slots.get(0).stack = new class_1799("y", 1);
		});
		assertEquals(List.of(3, 2), moved);
	}

	@Test
	public void shiftDragQuickMovesEachCrossedSlotOnce() throws Throwable {
		assertEquals("2=1c 5=2f 18=1e 19=1d 20=1b 21=1a",
			play("press 100 28 shift\nmove 28 28\nput 2 c 1\nput 5 f 2\nmove 28 46\nmove 130 28"));
	}

	@Test
	public void shiftReleaseEndsDrag() throws Throwable {
		assertEquals("3=1d 4=1e 5=1f 18=1a 19=1b", dragAfter("key 65"));
		assertEquals("3=1d 4=1e 5=1f 18=1a 19=1b", dragAfter("key 344 shift"));
		// Key events with these codes end the drag when the shift modifier bit is clear, while
		// code 65 without shift does not end it.
		assertEquals("1=1b 3=1d 4=1e 5=1f 18=1a", dragAfter("key 340"));
		assertEquals("1=1b 3=1d 4=1e 5=1f 18=1a", dragAfter("key 344"));
	}

	@Test
	public void releaseNewPressOrScreenChangeEndsDrag() throws Throwable {
		for (String end : new String[] {"release 28 28", "press 200 200", "close", "creative"}) {
			assertEquals(end, "1=1b 3=1d 4=1e 5=1f 18=1a", dragAfter(end));
		}
	}

	@Test
	public void stopsWhenTransferIsNoLongerAllowed() throws Throwable {
		for (String end : new String[] {"hold z 1", "unfocus", "overlay"}) {
			assertEquals(end, "1=1b 3=1d 4=1e 5=1f 18=1a", dragAfter(end));
		}
	}

	@Test
	public void noDragWithoutShiftLeftPressOnAHandledScreen() throws Throwable {
		assertEquals("0=1a 1=1b 3=1d 4=1e 5=1f", play("press 28 28\nmove 50 28"));
		assertEquals("1=1b 3=1d 4=1e 5=1f 18=1a", play("press 28 28 right shift\nmove 50 28"));
		assertEquals("1=1b 3=1d 4=1e 5=1f 18=1a", play("creative\npress 28 28 shift\nmove 50 28"));
	}

	@Test
	public void leavingStartSlotCancelsDoubleClickCollect() throws Throwable {
		// Slots 3 and 4 both hold e, and the second shift press on slot 4 counts as a double
		// click. The drag moves f to 19, and slot 3 keeps its e, so no collect ran on release.
		assertEquals("0=1a 1=1b 3=1e 18=1e 19=1f",
			play("put 3 e 1\npress 100 28 shift\nrelease 100 28\npress 100 28 shift double\nmove 118 28\nrelease 118 28"));
	}
}
