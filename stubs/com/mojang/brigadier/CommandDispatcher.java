// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import java.util.*;
import java.util.regex.*;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>(null, null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) {
		Map<String, Object> context = new HashMap<>();
		ArgumentBuilder<S> node = root;
		// Each quoted phrase or word goes to the first child that takes it
		for (Matcher part = Pattern.compile("\"[^\"]*\"|'[^']*'|\\S+").matcher(input); part.find(); ) {
			node = node.children.stream().filter(child -> child.type != null || child.name.equals(part.group())).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Incorrect argument: " + part.group()));
			if (node.type != null) context.put(node.name, node.type.parse(part.group()));
		}
		// Brigadier throws CommandSyntaxException; this stub throws IllegalArgumentException.
		if (node.command == null) throw new IllegalArgumentException("Unknown or incomplete command");
		return node.command.run(context);
	}
}
