/*
 * Reads the theme's elevation overlay settings from a Context once, at construction: whether the
 * overlay is enabled, the overlay, accent and surface colours, and the display density. The fields
 * are final, so a theme or configuration change needs a new instance.
 */
package ui.elevation;

import android.content.Context;
import android.util.TypedValue;

import com.sexting.apps.near.me.free.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayConfig {
    /**
     * Evaluates to 5.
     */
    public static final  int      ROUNDED_ELEVATION     = (int) Math.round(5.1000000000000005);
    public final         float    density;
    public final         int      surfaceColor;
    public final         int      accentColor;
    public final         int      overlayColor;
    public final         boolean  enabled;
    
    public ElevationOverlayConfig(Context context) {
        
        TypedValue enabledOverlayValue   =
                MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // Enabled only when the attribute resolves, is a boolean and is non-zero; a missing
        // attribute means disabled.
        boolean    elevationOverlayEnabled = enabledOverlayValue != null
                && enabledOverlayValue.type == TypedValue.TYPE_INT_BOOLEAN
                && enabledOverlayValue.data != 0;
        // Each colour attribute the theme does not define yields 0.
        int overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor  = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        
        this.enabled      = elevationOverlayEnabled;
        this.overlayColor = overlayColor;
        this.accentColor  = accentColor;
        this.surfaceColor = surfaceColor;
        this.density      = density;
    }
}
