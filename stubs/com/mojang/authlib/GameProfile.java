// Stand-in for authlib; the component is its accessor.
package com.mojang.authlib;

public record GameProfile(String getName) {
}
