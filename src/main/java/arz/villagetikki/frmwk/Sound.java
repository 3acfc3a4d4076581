package arz.villagetikki.frmwk;

/**
 * A short sound effect.
 */
public interface Sound {
}
