// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import java.util.Map;

public class StringArgumentType {
	public static StringArgumentType string() {
		return new StringArgumentType();
	}

	public static String getString(Map<String, Object> context, String name) {
		return (String) context.get(name);
	}

	// Quoted, or a word of letters, digits and _ - . + only
	public String parse(String part) {
		if (part.matches("\".*\"|'.*'")) return part.substring(1, part.length() - 1);
		if (part.matches("[\\w.+-]+")) return part;
		throw new IllegalArgumentException("Invalid unquoted string: " + part);
	}
}
