/*
 * Runs the LD graph service once from a command-line main method: it reads a text resource bundled
 * on the classpath, draws a graph using the SEL_DDASH index, a float of 0.2, a null fourth
 * argument and five distances, then writes the image to a local PNG file.
 */
package com.renberio.snps.ld;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class TestOfLdGraphImpl {

    public static void main(String[] args) {
        LdGraphServiceImpl service = new LdGraphServiceImpl();
        List<Integer> distance = new ArrayList<Integer>();
        distance.add(10);distance.add(5);distance.add(5);distance.add(20);distance.add(15);
        try {
            BufferedImage img = service.createLdGraph(TestOfLdGraphImpl.class.getResourceAsStream("/com/renberio/snps/ld/111ded210769dcfc0b.txt"), LdGraphService.SelIndex.SEL_DDASH ,0.2f, null, distance);
            ImageIO.write(img, "png", new File("/home/sampleuser/test.png"));
        } catch (FileNotFoundException e) {
            // Errors are only printed to standard error and main still returns normally, so no
            // exit code signals a failure.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
