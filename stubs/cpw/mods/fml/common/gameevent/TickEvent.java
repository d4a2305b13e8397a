// Stand-in for FML's TickEvent and the server, client and render tick events the host posts.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

public class TickEvent extends Event
{
    public enum Type { SERVER, CLIENT, RENDER }
    public enum Phase { START, END }

    public final Type type;
    public final Phase phase;

    /**
     * FML's tick events also carry a side; this stub keeps no side.
     */
    public TickEvent(Type type, Phase phase)
    {
        this.type = type;
        this.phase = phase;
    }

    public static class ServerTickEvent extends TickEvent
    {
        public ServerTickEvent(Phase phase)
        {
            super(Type.SERVER, phase);
        }
    }

    public static class ClientTickEvent extends TickEvent
    {
        public ClientTickEvent(Phase phase)
        {
            super(Type.CLIENT, phase);
        }
    }

    public static class RenderTickEvent extends TickEvent
    {
        public final float renderTickTime;

        public RenderTickEvent(Phase phase, float renderTickTime)
        {
            super(Type.RENDER, phase);
            this.renderTickTime = renderTickTime;
        }
    }
}
