// Stand-in for the EJS runtime library, written from this project's calls; not the original.
// Plain stand-in: there is no video capture here.
package org.colos.ejs.library.utils;

/**
 * The helper that records the simulation's windows to a video file.
 */
public class VideoUtilClass {
}
