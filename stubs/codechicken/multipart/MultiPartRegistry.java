// Stand-in for ForgeMultipart's MultiPartRegistry: part factories by type name.
package codechicken.multipart;

import java.util.HashMap;
import java.util.Map;

public class MultiPartRegistry
{
    private static final Map<String, IPartFactory> factories = new HashMap<String, IPartFactory>();

    public static void registerParts(IPartFactory factory, String[] names)
    {
        // A name registered twice just keeps the later factory here, whereas ForgeMultipart throws
        // on a duplicate name.
        for (String name : names)
            factories.put(name, factory);
    }

    public static TMultiPart createPart(String name, boolean client)
    {
        IPartFactory factory = factories.get(name);
        return factory == null ? null : factory.createPart(name, client);
    }

    public interface IPartFactory
    {
        TMultiPart createPart(String name, boolean client);
    }
}
