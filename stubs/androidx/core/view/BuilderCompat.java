// Stand-in for androidx ContentInfoCompat.BuilderCompat: sets the link and extras, then builds.
package androidx.core.view;

public interface BuilderCompat { void setLinkUri(android.net.Uri linkUri); void setExtras(android.os.Bundle extras); Object build(); }
