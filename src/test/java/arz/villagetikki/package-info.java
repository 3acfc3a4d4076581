/** The game's tests read real pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package arz.villagetikki;

import org.robolectric.annotation.GraphicsMode;
