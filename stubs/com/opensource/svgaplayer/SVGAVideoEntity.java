// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer): a parsed animation; this one holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
