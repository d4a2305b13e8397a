// Stand-in for FML's @SubscribeEvent: marks an event listener method for the stand-in EventBus.
package cpw.mods.fml.common.eventhandler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent
{
    EventPriority priority() default EventPriority.NORMAL;
}
