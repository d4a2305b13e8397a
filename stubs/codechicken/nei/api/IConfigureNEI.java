// Stand-in for NEI's IConfigureNEI: a mod's NEI configuration, found by class name.
package codechicken.nei.api;

public interface IConfigureNEI
{
    void loadConfig();

    String getName();

    String getVersion();
}
