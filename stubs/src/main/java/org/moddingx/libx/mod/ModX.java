// Stand-in for LibX.
package org.moddingx.libx.mod;

import net.neoforged.fml.common.Mod;

public abstract class ModX {

    public final String modid;

    protected ModX() { this.modid = this.getClass().getAnnotation(Mod.class).value(); }
}
