package app.doh;

import java.util.Objects;

/** A DNS-over-HTTPS server; an empty url is the system resolver. Named providers are equal. */
public final class DohProvider {

    public String name;
    /**
     * Empty by default, so a provider made by fromName stands for the system resolver.
     */
    public String url = "";

    public static DohProvider fromName(String name) {
        DohProvider doh = new DohProvider();
        doh.name = name;
        return doh;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        // Only name is compared: two providers with the same name but different urls are equal.
        // hashCode matches this.
        return other instanceof DohProvider && Objects.equals(name, ((DohProvider) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
