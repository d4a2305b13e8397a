// Stand-in for Forge's MouseEvent, posted by the stand-in client when the wheel turns.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class MouseEvent extends Event
{
    public final int dwheel;

    public MouseEvent(int dwheel)
    {
        this.dwheel = dwheel;
    }
}
