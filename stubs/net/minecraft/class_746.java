// Stand-in for the game: the player; the components are its accessors.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_746(GameProfile method_7334, double method_23317, double method_23318, double method_23321) {
	public void method_7353(class_2561 message, boolean overlay) {
		System.out.println(message.text());
	}
}
