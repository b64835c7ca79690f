/*
 * Represents a 2D vector or point as a two-element float array and offers vector arithmetic on it.
 * add, subtract, project and rotate build new instances from their inputs, while the Self methods,
 * scale, setXY and copyFrom change the instance in place. rotate, rotateSelf and angle work in
 * degrees, but angleBetween returns radians.
 */
package com.jalmerio.djlight.flash.utility;

public class GetTranslationXY {
    /**
     * Public and mutable; the initializer runs per instance, so each object has its own array.
     */
    public float[] coords = {0.0f, 0.0f};

    public GetTranslationXY(float x, float y) {
        this.coords[0] = x;
        this.coords[1] = y;
    }

    public static float dot(GetTranslationXY first,GetTranslationXY second)
    {
        // Example: (1,2) and (3,4) give 1*3 + 2*4 = 11.
        return first.coords[0] * second.coords[0] + first.coords[1] * second.coords[1];
    }

    public static GetTranslationXY rotate(GetTranslationXY point,float degrees)
    {
        // A zero angle returns the same instance, not a copy, so later in-place changes to the
        // result also change the argument.
        if (degrees == 0.0F) {
            return point;
        }
        GetTranslationXY p = point.copy();
        // Counterclockwise rotation: (1,0) turned by 90 degrees gives about (0,1), within float
        // rounding.
        p.coords[0] = (float)(point.coords[0] * Math.cos(Math.toRadians(degrees)) - point.coords[1] * Math.sin(Math.toRadians(degrees)));
        p.coords[1] = (float)(point.coords[1] * Math.cos(Math.toRadians(degrees)) + point.coords[0] * Math.sin(Math.toRadians(degrees)));
        return p;
    }

    public float getX()
    {
        return this.coords[0];
    }

    public float getY()
    {
        return this.coords[1];
    }
    public void addSelf(GetTranslationXY point)
    {
        coords[0] += point.coords[0];
        coords[1] += point.coords[1];
    }
    public static GetTranslationXY add(GetTranslationXY first, GetTranslationXY second)
    {
        return new GetTranslationXY(first.coords[0] + second.coords[0], first.coords[1] + second.coords[1]);
    }

    public static GetTranslationXY subtract(GetTranslationXY first, GetTranslationXY second)
    {
        return new GetTranslationXY(first.coords[0] - second.coords[0], first.coords[1] - second.coords[1]);
    }

    public void subtractSelf(GetTranslationXY point)
    {
        coords[0] -= point.coords[0];
        coords[1] -= point.coords[1];
    }
    public void scale(float factor)
    {
        this.coords[0] *= factor;
        this.coords[1] *= factor;
    }
    public static GetTranslationXY project(GetTranslationXY first,
                                           GetTranslationXY second)
    {
        // The factor is dot(a,b)/|b|^2, so the result is the part of first that lies along second,
        // e.g. (2,3) on (1,0) gives (2,0). A zero-length second divides by zero and gives
        // non-finite components.
        float f = dot(first, second) / (
                second.length() * second.length());
        return new GetTranslationXY(second.coords[0] * f,
                second.coords[1] * f);
    }

    public static float angleBetween(GetTranslationXY first,
                                     GetTranslationXY second)
    {
        // Returns 0 for a zero vector instead of dividing by zero; otherwise acos gives a value
        // from 0 to pi.
        if ((second.length() == 0.0F) || (first.length() == 0.0F)) {
            return 0.0F;
        }
        return (float)Math.acos(dot(first, second)
                / (second.length()
                * first.length()));
    }

    public void setXY(float x, float y)
    {
        this.coords[0] = x;
        this.coords[1] = y;
    }
    public Object clone()
    {
        return copy();
    }
    public void copyFrom(GetTranslationXY point)
    {
        this.coords[0] = point.coords[0];
        this.coords[1] = point.coords[1];
    }
    public void rotateSelf(float degrees)
    {
        // The new x is held in f because the new y must still be computed from the old x.
        float f = (float)(this.coords[0] * Math.cos(Math.toRadians(degrees))
                - this.coords[1] * Math.sin(Math.toRadians(degrees)));
        this.coords[1] = (float)(this.coords[1]
                * Math.cos(Math.toRadians(degrees)) + this.coords[0]
                * Math.sin(Math.toRadians(degrees)));
        this.coords[0] = f;
    }
    public GetTranslationXY normalized()
    {
        float f = (float)Math.sqrt(this.coords[0] * this.coords[0] + this.coords[1] * this.coords[1]);
        GetTranslationXY p = new GetTranslationXY(this.coords[0], this.coords[1]);
        // Length 0 is skipped to avoid dividing by zero, and length 1 needs no scaling; either way
        // a separate copy is returned.
        if ((f != 0.0F) && (f != 1.0F))
        {
            float g = 1.0F / f;
            p.coords[0] = (this.coords[0] * g);
            p.coords[1] = (g * this.coords[1]);
        }
        return p;
    }
    public float angle()
    {
        // acos covers only 0 to 180 degrees, so a negative y is mirrored into 180 to 360, e.g.
        // (0,-1) gives 360 - 90 = 270.
        if (this.coords[1] >= 0.0F) {
            return (float)Math.toDegrees(Math.acos(this.coords[0] / length()));
        }
        return 360.0F - (float)Math.toDegrees(Math.acos(this.coords[0] / length()));
    }
    public void normalizeSelf()
    {
        float f = (float)Math.sqrt(this.coords[0] * this.coords[0] + this.coords[1] * this.coords[1]);
        if ((f == 0.0F) || (f == 1.0F)) {
            return;
        }
        f = 1.0F / f;
        this.coords[0] *= f;
        this.coords[1] *= f;
    }
    public float length()
    {
        return (float)Math.sqrt(this.coords[0] * this.coords[0] + this.coords[1] * this.coords[1]);
    }
    public GetTranslationXY copy()
    {
        return new GetTranslationXY(this.coords[0], this.coords[1]);
    }
}
