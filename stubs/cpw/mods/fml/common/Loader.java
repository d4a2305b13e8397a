// Stand-in for FML's Loader: finds the @Mod classes in the class-path directories, orders them by
// "required-after:", refuses a mod whose dependency is missing, injects @Mod.Instance and
// @SidedProxy for the current side, then fires pre-init, init and post-init on every mod in turn.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Loader
{
    public static final List<String> classNames = new ArrayList<String>();
    public static final Map<String, Object> mods = new LinkedHashMap<String, Object>();
    public static String activeModId;

    public static void load(Side side) throws Exception
    {
        FMLCommonHandler.instance().side = side;
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Map<String, Class<?>> found = new TreeMap<String, Class<?>>();
        // FML also searches the mods folder and jar files; this stub searches only class-path
        // directories reached as file URLs.
        for (URL url : Collections.list(cl.getResources("")))
        {
            if (!url.getProtocol().equals("file"))
                continue;
            Path root = Paths.get(url.toURI());
            try (Stream<Path> files = Files.walk(root))
            {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList()))
                {
                    String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                    classNames.add(name);
                    // Only classes naming the annotation are loaded, so no client class loads on a server.
                    if (new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).contains("Lcpw/mods/fml/common/Mod;"))
                    {
                        Class<?> c = Class.forName(name, false, cl);
                        // A second class with the same mod id silently replaces the first in this
                        // stub, where FML stops with a duplicate-mods error.
                        if (c.isAnnotationPresent(Mod.class))
                            found.put(c.getAnnotation(Mod.class).modid(), c);
                    }
                }
            }
        }
        boolean progress = true;
        while (progress)
        {
            progress = false;
            for (Map.Entry<String, Class<?>> e : found.entrySet())
                if (!mods.containsKey(e.getKey()) && mods.keySet().containsAll(requiredAfter(e.getValue().getAnnotation(Mod.class))))
                {
                    activeModId = e.getKey();
                    mods.put(e.getKey(), construct(e.getValue(), side));
                    System.out.println("[FML] Loading mod " + e.getKey());
                    progress = true;
                }
        }
        // FML halts with a missing-mods error at this point; this stub only prints the refusal and
        // goes on without the mod.
        for (String id : found.keySet())
            if (!mods.containsKey(id))
                System.out.println("[FML] Refused mod " + id + ": missing " + requiredAfter(found.get(id).getAnnotation(Mod.class)));
        fire(new FMLPreInitializationEvent());
        fire(new FMLInitializationEvent());
        fire(new FMLPostInitializationEvent());
    }

    /**
     * Version ranges after @ are dropped without a check, and after: and before: entries are
     * ignored, unlike FML.
     */
    private static Set<String> requiredAfter(Mod mod)
    {
        Set<String> deps = new HashSet<String>();
        for (String dep : mod.dependencies().split(";"))
            if (dep.startsWith("required-after:"))
                deps.add(dep.substring(15).split("@")[0]);
        return deps;
    }

    private static Object construct(Class<?> c, Side side) throws Exception
    {
        Object mod = c.newInstance();
        for (Field f : c.getDeclaredFields())
        {
            if (f.isAnnotationPresent(Mod.Instance.class))
                f.set(null, mod);
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null)
                f.set(null, Class.forName(side.isClient() ? proxy.clientSide() : proxy.serverSide()).newInstance());
        }
        return mod;
    }

    /** Calls every mod's @Mod.EventHandler methods that take this event, in load order. */
    public static void fire(Object event)
    {
        for (Map.Entry<String, Object> e : mods.entrySet())
        {
            activeModId = e.getKey();
            for (Method m : e.getValue().getClass().getMethods())
                if (m.isAnnotationPresent(Mod.EventHandler.class) && Arrays.asList(m.getParameterTypes()).equals(Arrays.asList(event.getClass())))
                    EventBus.call(m, e.getValue(), event);
        }
    }
}
