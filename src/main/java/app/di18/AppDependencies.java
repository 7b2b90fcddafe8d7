/*
 * Holds four values given to the constructor in public final fields. The First, Second, Third and
 * Fourth factories in this package each return one of them from get, so every call serves the same
 * instance.
 */
package app.di18;

public final class AppDependencies {
    public final ed.e firstDependency;
    public final ke.b_2<w8.f_2> fourthDependency;
    public final le.e secondDependency;
    public final ke.b_2<ff.g_2> thirdDependency;

    public AppDependencies(ed.e firstDependency, le.e secondDependency, ke.b_2<ff.g_2> thirdDependency, ke.b_2<w8.f_2> fourthDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
    }
}
