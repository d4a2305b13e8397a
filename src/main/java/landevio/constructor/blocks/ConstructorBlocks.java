/*
 * Holds no block references, matching loadBlocks, which registers nothing.
 */
package landevio.constructor.blocks;

public class ConstructorBlocks
{	

}
