// Stand-in for CodeChickenLib's Cuboid6: a box from min to max.
package codechicken.lib.vec;

public class Cuboid6
{
    public Vector3 min, max;

    public Cuboid6(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        min = new Vector3(minX, minY, minZ);
        max = new Vector3(maxX, maxY, maxZ);
    }

    public Cuboid6 copy()
    {
        return new Cuboid6(min.x, min.y, min.z, max.x, max.y, max.z);
    }

    public Cuboid6 expand(double d)
    {
        min.add(-d, -d, -d);
        max.add(d, d, d);
        return this;
    }

    /** True when the boxes overlap with some volume; touching faces do not count. */
    public boolean intersects(Cuboid6 b)
    {
        return max.x > b.min.x && b.max.x > min.x && max.y > b.min.y && b.max.y > min.y && max.z > b.min.z && b.max.z > min.z;
    }
}
