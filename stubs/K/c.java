// Stand-in for androidx ContentInfoCompat's builder: sets the link and extras, then builds.
package K;

public interface c { void n(android.net.Uri linkUri); void j(android.os.Bundle extras); Object b(); }
