/*
 * Registers this factory for the single part name "rs:constructor" with the multipart registry,
 * and createPart builds a PartConstructor for that name; init must run before parts of that name
 * can be created.
 */
package landevio.constructor.multipart;

import codechicken.multipart.MultiPartRegistry;
import codechicken.multipart.TMultiPart;

import landevio.constructor.multipart.parts.PartConstructor;

public class PartRegistry implements MultiPartRegistry.IPartFactory
{
    public void init()
    {
        MultiPartRegistry.registerParts(this, new String[]{"rs:constructor"});
    }

    @Override
    public TMultiPart createPart(String name, boolean client)
    {
        if (name.equals("rs:constructor"))
        {
            return new PartConstructor();
        }
        // Any other name gives null, since only "rs:constructor" is registered here.
        return null;
    }

}
