// Stand-in for Minecraft's ChatFormatting: the host prints text without its formatting.
package net.minecraft;

public enum ChatFormatting { RED, BOLD }
