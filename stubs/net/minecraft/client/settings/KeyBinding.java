// Stand-in for Minecraft's KeyBinding: held state and a count of presses not yet read, set by key code.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding
{
    private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();
    private final int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category)
    {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    public boolean func_151470_d()
    {
        return pressed;
    }

    public boolean func_151468_f()
    {
        if (pressTime == 0)
            return false;
        pressTime--;
        return true;
    }

    /**
     * Sets every binding with this code, unlike Minecraft, which looks up just one binding per
     * code.
     */
    public static void func_74510_a(int keyCode, boolean down)
    {
        for (KeyBinding key : ALL)
            if (key.keyCode == keyCode)
                key.pressed = down;
    }

    public static void func_74507_a(int keyCode)
    {
        for (KeyBinding key : ALL)
            if (key.keyCode == keyCode)
                key.pressTime++;
    }
}
