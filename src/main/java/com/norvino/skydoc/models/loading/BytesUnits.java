/*
 * Converts sizes between bytes, kilobytes, megabytes and gigabytes in binary steps of 1024. Each
 * constant turns a long value held in its own unit into any of the four units. Calling convert on
 * a target constant runs the other way: it asks the source unit for the target's method. Results
 * are doubles, so conversions to a larger unit keep their fractions.
 */
package com.norvino.skydoc.models.loading;

public enum BytesUnits {
    BYTE {
        @Override
        public double convert(long value, BytesUnits unit) {
            return unit.toBytes(value);
        }

        @Override
        public double toBytes(long value) {
            return value;
        }

        @Override
        public double toKiloBytes(long value) {
            // Dividing by a double power of 1024 keeps the remainder, so 1536 bytes gives 1.5 KB,
            // not 1.
            return value / Math.pow(1024, 1);
        }

        @Override
        public double toMegaBytes(long value) {
            return value / Math.pow(1024, 2);
        }

        @Override
        public double toGigaBytes(long value) {
            return value / Math.pow(1024, 3);
        }
    },
    KB {
        @Override
        public double convert(long value, BytesUnits unit) {
            return unit.toKiloBytes(value);
        }

        @Override
        public double toBytes(long value) {
            return value * 1024;
        }

        @Override
        public double toKiloBytes(long value) {
            return value;
        }

        @Override
        public double toMegaBytes(long value) {
            // The 1024.0 literal forces floating division, so 512 KB gives 0.5 MB.
            return value / 1024.0;
        }

        @Override
        public double toGigaBytes(long value) {
            return value / Math.pow(1024, 2);
        }
    },
    MB {
        @Override
        public double convert(long value, BytesUnits unit) {
            return unit.toMegaBytes(value);
        }

        @Override
        public double toBytes(long value) {
            return value * Math.pow(1024, 2);
        }

        @Override
        public double toKiloBytes(long value) {
            return value * 1024;
        }

        @Override
        public double toMegaBytes(long value) {
            return value;
        }

        @Override
        public double toGigaBytes(long value) {
            return value / 1024.0;
        }


    },
    GB {
        @Override
        public double convert(long value, BytesUnits unit) {
            return unit.toGigaBytes(value);
        }

        @Override
        public double toBytes(long value) {
            // This is three steps up, so 2 GB gives 2 × 1024³ = 2147483648.0 bytes.
            return value * Math.pow(1024, 3);
        }

        @Override
        public double toKiloBytes(long value) {
            return value * Math.pow(1024, 2);
        }

        @Override
        public double toMegaBytes(long value) {
            return value * 1024;
        }

        @Override
        public double toGigaBytes(long value) {
            return value;
        }
    };

    /**
     * Reads value as being in unit and returns it in this constant's unit: KB.convert(2048, BYTE)
     * calls BYTE.toKiloBytes(2048), which gives 2048 / 1024 = 2.0.
     */
    public abstract double convert(long value, BytesUnits unit);

    public abstract double toBytes(long value);

    public abstract double toKiloBytes(long value);

    public abstract double toMegaBytes(long value);

    public abstract double toGigaBytes(long value);
}
