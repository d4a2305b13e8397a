// Stand-in for FML's EventBus: calls each @SubscribeEvent method whose parameter accepts the event,
// by priority then registration order, until the event is cancelled.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus
{
    public final List<Object> handlers = new ArrayList<Object>();
    private final List<Object[]> listeners = new ArrayList<Object[]>();

    public void register(Object target)
    {
        handlers.add(target);
        for (Method m : target.getClass().getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class))
                listeners.add(new Object[] {target, m});
        listeners.sort(Comparator.comparingInt(l -> ((Method) l[1]).getAnnotation(SubscribeEvent.class).priority().ordinal()));
    }

    public boolean post(Event event)
    {
        for (Object[] l : new ArrayList<Object[]>(listeners))
        {
            Method m = (Method) l[1];
            if (!m.getParameterTypes()[0].isInstance(event))
                continue;
            call(m, l[0], event);
            // FML still calls listeners marked receiveCanceled after a cancel; in this stub the
            // first cancel ends the post.
            if (event.isCanceled())
                break;
        }
        return event.isCanceled();
    }

    public static void call(Method m, Object target, Object arg)
    {
        try
        {
            m.invoke(target, arg);
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }
}
