// Stand-in for Minecraft's EnumChatFormatting: the colour codes that chat and tooltips use.
package net.minecraft.util;

public enum EnumChatFormatting
{
    GREEN('a'), GOLD('6');

    private final char code;

    EnumChatFormatting(char code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return "\u00a7" + code;
    }
}
