/*
 * Default values of the mod's common settings, read and overwritten by LibX's config system
 * through the fields here, with nested static classes grouping the rod, Curse Storm and fortress
 * room settings. Intervals and durations are in game ticks, 20 per second.
 */
package de.zaldeza.maledicta;

import org.moddingx.libx.config.Config;

public class ModConfig {

    public static class MaledictusAufero {

        @Config("Curses a rod can hold")
        public static int curseCapacity = 8;

        @Config("Whether a full rod passes its oldest curse on")
        public static boolean overflow = true;

        public static class Jump {

            /**
             * 2400 ticks is two minutes at 20 ticks per second.
             */
            @Config("Ticks between jumps to nearby players")
            public static int interval = 2400;

            @Config("Bad energy's boost to jumps")
            public static double boost = 1.0;

            @Config("Range of jumps in blocks")
            public static double range = 8.0;

            @Config("Chance of a jump next to the rod")
            public static double chance = 0.5;
        }

        public static class Decay {

            /**
             * 6000 ticks is five minutes.
             */
            @Config("Ticks until a curse loses a level")
            public static int interval = 6000;

            @Config("Bad energy's boost to decay")
            public static double boost = 0.5;

            @Config("Chance a decaying curse jumps instead")
            public static double jumpChance = 0.2;
        }

        public static class BadEnergy {

            @Config("Bad energy of thunder, half of it in rain")
            public static double storm = 1.0;

            @Config("Bad energy at night")
            public static double night = 0.5;

            @Config("Bad energy during a Curse Storm")
            public static double curseStorm = 2.0;

            @Config("Bad energy outside the overworld")
            public static double dimension = 0.5;

            @Config("Bad energy of a full rod")
            public static double fill = 1.0;
        }

        public static class Break {

            @Config("Radius a broken rod's curses reach")
            public static double radius = 12.0;

            @Config("Whether a broken rod's lightning strikes")
            public static boolean lightningsStrike = true;

            @Config("Most curses a player gets from a broken rod")
            public static int maxCursesPerPlayer = 3;

            @Config("Explosion power per released curse")
            public static double explosionPowerPerCurse = 0.5;

            @Config("Whether a broken rod's explosion breaks blocks")
            public static boolean explosionDamagesBlocks = false;

            /**
             * 100 ticks is five seconds.
             */
            @Config("Ticks of dark sky per released curse")
            public static int darkSkyTicksPerCurse = 100;
        }
    }

    public static class CurseStorm {

        @Config("Whether Curse Storms happen in the Nether")
        public static boolean enabled = true;

        /**
         * 100 ticks is five seconds.
         */
        @Config("Average ticks between strikes on a rod")
        public static int strikeInterval = 100;

        /**
         * 600 ticks is thirty seconds.
         */
        @Config("Ticks in which an ended storm fades")
        public static int clearing = 600;

        public static class Interval {

            /**
             * 48000 to 96000 ticks is 40 to 80 minutes.
             */
            @Config("Fewest ticks between storms")
            public static int min = 48000;

            @Config("Most ticks between storms")
            public static int max = 96000;
        }

        public static class Brewing {

            /**
             * 1200 to 2400 ticks is one to two minutes.
             */
            @Config("Fewest ticks a storm brews")
            public static int min = 1200;

            @Config("Most ticks a storm brews")
            public static int max = 2400;
        }

        public static class Duration {

            /**
             * 2400 to 6000 ticks is two to five minutes.
             */
            @Config("Fewest ticks a storm rages")
            public static int min = 2400;

            @Config("Most ticks a storm rages")
            public static int max = 6000;
        }
    }

    public static class FortressRoom {

        @Config("Fewest curses in a fortress room's rod")
        public static int minCurses = 4;

        @Config("Most curses in a fortress room's rod")
        public static int maxCurses = 8;
    }
}
