/** Stand-in for the game's main, not the game: a chest screen on 18 chest and 18 player slots, played from input lines. */
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.util.StringJoiner;

public class Main {
	public static void run(Reader input, PrintStream out) throws IOException {
		class_310 client = new class_310();
		class_1703 handler = new class_1703(18);
		for (int id = 0; id < 36; id++) {
			handler.field_7761.add(new class_1735(id, 10 + id % 9 * 18, 10 + id / 9 * 18));
		}
		client.field_1724.field_7512 = handler;
		client.setScreen(new class_465<>(handler));
		class_312 mouse = new class_312(client);
		class_309 keyboard = new class_309(client);
		long window = client.method_22683().method_4490();
		BufferedReader reader = new BufferedReader(input);
		for (String line; (line = reader.readLine()) != null; ) {
			String[] word = line.trim().split("\\s+");
			int modifiers = line.contains("shift") ? 1 : 0;
			switch (word[0]) {
				case "put" -> handler.field_7761.get(Integer.parseInt(word[1])).stack = new class_1799(word[2], Integer.parseInt(word[3]));
				case "hold" -> handler.cursor = new class_1799(word[1], Integer.parseInt(word[2]));
				case "move", "press", "release" -> {
					mouse.method_1600(window, Double.parseDouble(word[1]), Double.parseDouble(word[2]));
					mouse.doubled = line.contains("double");
					if (!word[0].equals("move")) {
						mouse.method_1601(window, new class_11910(line.contains("right") ? 1 : 0, modifiers), word[0].equals("press") ? 1 : 0);
					}
				}
				case "key" -> keyboard.method_1466(window, 0, new class_11908(Integer.parseInt(word[1]), 0, modifiers));
				case "unfocus" -> client.focused = false;
				case "overlay" -> client.overlay = new class_4071();
				case "close" -> client.setScreen(null);
				case "creative" -> client.setScreen(new class_481(handler));
				case "show" -> {
					StringJoiner shown = new StringJoiner(" ");
					for (class_1735 slot : handler.field_7761) {
						if (!slot.stack.method_7960()) {
							shown.add(slot.field_7874 + "=" + slot.stack.count() + slot.stack.item());
						}
					}
					out.println(shown);
				}
				default -> throw new IllegalArgumentException("unknown input: " + line);
			}
		}
	}
}
