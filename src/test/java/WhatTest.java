/*
 * Checks that What.main with no arguments prints text starting with "@(#)": standard output is
 * captured in a buffer and put back in finally, so a failing main still leaves the console as it
 * was.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class WhatTest {

    @Test
    void printsTheIdentificationString() {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            What.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString().startsWith("@(#)"), printed.toString());
    }
}
