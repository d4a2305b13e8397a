/*
 * Lets a part report copy and cut support and return a PartConstructor copy.
 */
package landevio.constructor.multipart;

import landevio.constructor.multipart.parts.PartConstructor;

public interface ICopyablePart
{
    public boolean isCopyable();

    public boolean isCuttable();

    public PartConstructor copy();
}
