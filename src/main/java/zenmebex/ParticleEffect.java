/*
 * Keeps a step counter for each location that cycles 0 to 5, advancing once per showParticles
 * call, and passes it to the shape named by the type string. Halo and atom use the step to move
 * the starting angle of their arcs, while sphere ignores it and draws the same ball on every call.
 * Every particle goes out through the inherited spawnParticle with zero offset and speed, count 1
 * and range 50.
 */
package zenmebex;

import java.util.HashMap;

import org.bukkit.Location;

/**
 * Particle effect whose animation advances one step per location on every showParticles call. The type
 * string picks the shape; unknown types draw nothing.
 */
public class ParticleEffect extends CrateEffect {

    private String type;
    /**
     * Keyed by Location equality (world, coordinates, yaw, pitch), so each distinct location
     * animates independently; this class never removes entries.
     */
    private HashMap<Location, Double> stepByLocation = new HashMap<Location, Double>();

    public ParticleEffect(String name, String type) {
        super(name);
        this.type = type;
    }

	@Override
    public void showParticles(Location l) {
        double currStep;

        // Check if location exists in the hashmap if it doesn't add it with step 0
        if(!stepByLocation.containsKey(l)) {
            stepByLocation.put(l, 0.0);
            currStep = 0;
        } else {
            // it does exist and we will increment the step counter
            double step = stepByLocation.get(l);

            // Trace: a new location gives 0, later calls give 1, 2, 3, 4, 5, and at 5 the test
            // fails and the counter resets to 0, a six-value cycle.
            if(step <= 4) {
                stepByLocation.put(l, step + 1);
                currStep = step + 1;
            } else {
                stepByLocation.put(l, 0.0);
                currStep = 0.0;
            }
        }

        playForType(l, currStep);
    }

    private void playForType(Location l, double currStep) {
        // The lowercased form is stored back, so type matching is case-insensitive.
        type = type.toLowerCase();
        if(type.equals("halo"))
            playHalo(l, currStep);
        else if(type.equals("heart"))
            {}
        else if(type.equals("sphere"))
            playSphere(l, currStep);
        else if(type.equals("atom"))
            playAtom(l, currStep);
        else if(type.equals("volcano"))
            {}
    }

    private void playHalo(Location l, double currStep) {
        double start;
        float ox = 0.0f, oy = 0.0f, oz = 0.0f;
        float speed = 0.0f;
        int count = 1;
        int range = 50;

        // Maps steps 0 to 4 to start angles 1 to 5 radians and step 5 to 0, so each call moves the
        // arc by one radian and wraps back to 0 after 5.
        if(currStep <= 4)
            start = currStep + 1;
        else
            start = 0;

        final int radius = 1;
        // Four points per call, at start, +0.25, +0.5 and +0.75 radians, on a radius-1 circle half
        // a block above l. With start 1, the first point sits at x=cos 1≈0.54 and z=sin 1≈0.84.
        for(double i = start; i < (0+1)+start; i+=0.25){
            double x = radius*Math.cos(i);
            double z = radius*Math.sin(i);

            Location newLoc = new Location(l.getWorld(), x+l.getX(), 0.5+l.getY(), z+l.getZ());
            spawnParticle(newLoc, ox, oy, oz, speed, count, range);
        }
    }

    private void playCurve(Location l, double currStep) {
        float ox = 0.0f, oy = 0.0f, oz = 0.0f;
        float speed = 0.0f;
        int count = 1;
        int range = 50;

        for (double t=-1.5; t<5; t+=0.25){
            for(double x=0; x<1; x+=0.25){
                double y = ((x*x) + Math.pow(t - Math.pow(x, 0), 2));
                Location newLoc = new Location(l.getWorld(), x+l.getX(), 0.5+l.getY(), y+l.getZ());
                spawnParticle(newLoc, ox, oy, oz, speed, count, range);
            }
        }
    }

    private void playSphere(Location l, double currStep) {
        float ox = 0.0f, oy = 0.0f, oz = 0.0f;
        float speed = 0.0f;
        int count = 1;
        int range = 50;
        int radius = 1;

        // The ball is centred on the middle of l's block, not on l itself.
        final double X = l.getBlockX() + 0.5;
        final double Y = l.getBlockY() + 0.5;
        final double Z = l.getBlockZ() + 0.5;

        // x and z each take 9 values, from -1 to +1 in 0.25 steps inclusive; y takes 8 values,
        // stopping below +1.
        for(double x=X-radius; x<=X+radius; x+=0.25) {
            for(double z=Z-radius; z<=Z+radius; z+=0.25) {
                for(double y=Y-radius; y<Y+radius; y+=0.25) {
                    double dist = (X-x)*(X-x) + (Z-z)*(Z-z) + (Y-y)*(Y-y);
                    // With radius 1 the inner bound (radius-1)² is 0, so the second test excludes
                    // nothing and every grid point with squared distance under 1 is drawn, centre
                    // included. Offset (0.5, 0.5, 0.5) gives 0.75 and is drawn; (1, 0, 0) gives 1
                    // and is not.
                    if(dist< radius *radius && !(dist<(radius -1)*(radius -1))) {
                        Location newLoc = new Location(l.getWorld(), x, y, z);
                        spawnParticle(newLoc, ox, oy, oz, speed, count, range);
                    }
                }
            }
        }
    }

    private void playAtom(Location l, double currStep) {
        float ox = 0.0f, oy = 0.0f, oz = 0.0f;
        float speed = 0.0f;
        int amount = 1;
        int range = 50;
        double start;

        // Same step-to-angle mapping as playHalo.
        if(currStep <= 4)
            start = currStep + 1;
        else
            start = 0;

        final int radius = 1;
        // First ring: y follows sin like z, so the circle tilts and rises with z.
        for(double i = start; i < (0+1)+start; i+=0.25){
            double x = radius * Math.cos(i);
            double z = radius * Math.sin(i);
            double y = radius * Math.sin(i);

            Location newLoc = new Location(l.getWorld(), x+l.getX(), y+l.getY(), z+l.getZ());
            spawnParticle(newLoc, ox, oy, oz, speed, amount, range);
        }
        // Second ring: y follows cos like x, tilting the circle along the other axis.
        for(double i = start; i < (0+1)+start; i+=0.25){
            double x = radius * Math.cos(i);
            double z = radius * Math.sin(i);
            double y = radius * Math.cos(i);

            Location newLoc = new Location(l.getWorld(), x+l.getX(), y+l.getY(), z+l.getZ());
            spawnParticle(newLoc, ox, oy, oz, speed, amount, range);
        }
        // Third ring is flat and half a block up, the same as the halo; each of the three rings
        // draws four points per call.
        for(double i = start; i < (0+1)+start; i+=0.25){
            double x = radius * Math.cos(i);
            double z = radius * Math.sin(i);

            Location newLoc = new Location(l.getWorld(), x+l.getX(), 0.5+l.getY(), z+l.getZ());
            spawnParticle(newLoc, ox, oy, oz, speed, amount, range);
        }
    }

}
