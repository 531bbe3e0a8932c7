// Stand-in for the Bukkit API: the effect types the plug-in names.
package org.bukkit.potion;

public enum PotionEffectType {
	HARM, HUNGER, BLINDNESS, POISON, CONFUSION, WITHER, SLOW, SLOW_DIGGING, WEAKNESS
}
