/*
 * Plain holder of toolbar settings; by default it does not overlay and shows a shadow.
 */
package com.quasanex.common;

public class ToolbarParams {
    public int toolBarSize;
    public int colorResId;
    public boolean overlay = false;
    public boolean shadowEnable = true;
}
