/*
 * Prints 9999 lines, each "100" plus i zero-padded to four digits plus "123"; for example, 7
 * prints 1000007123 and 1234 prints 1001234123.
 */
package com.ellafen.universal_vision_technology;

public class NumberListPrinter {
    public static void printNumbers(String[] args) {
        for (int i = 1; i <= 9999; i++) {
            if (i < 10) {
                System.out.println("100000" + i + "123");
            } else if (i < 100) {
                System.out.println("10000" + i + "123");
            } else if (i < 1000) {
                System.out.println("1000" + i + "123");
            } else {
                System.out.println("100" + i + "123");
            }
        }
    }
}
