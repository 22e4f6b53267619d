/*
 * Holds one crate's combination of a world effect, a particle, a sound and a firework flag, each
 * set through chained setters that return this. playFor plays all four in a fixed order, and each
 * part does nothing while its setting is unset or false. createTask wraps playFor in a task with
 * no viewer, so any sound set here is skipped when that task runs. Particle failures go to the
 * server log, and reportedErrors keeps repeated failures for the same name from being logged on
 * every play.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CrateEffect implements EffectHandler{

	private String name;
	
	private Effect effect;
	private EffectLookup particle;
	private Sound sound;
	private boolean firework;
	
	/**
	 * Radius passed both to the world effect and to the particle display.
	 */
	private final int RANGE = 50;
	private final float volume = 1, pitch = 1;
	/**
	 * Effect names whose particle error was already logged, so that error is reported once per
	 * instance instead of on every play.
	 */
	private List<String> reportedErrors;
	
	/**
	 * The name appears in particle error messages and is the key checked in reportedErrors.
	 */
	public CrateEffect(String name){
		this.name = name;
		reportedErrors = new ArrayList<String>();
	}

	@Override
	public String toString(){
		return "Name: " + name + "\n" + effect + " " + particle + " " + sound + " " + firework;
	}
	
	public CrateEffect setEffect(Effect effect){
		this.effect  = effect;
		return this;
	}
	
	public CrateEffect setParticle(EffectLookup particle){
		this.particle = particle;
		return this;
	}
	
	public CrateEffect setSound(Sound sound){
		this.sound = sound;
		return this;
	}
	
	public CrateEffect setFirework(boolean firework){
		this.firework = firework;
		return this;
	}
	
	/**
	 * The returned task is not scheduled here; the caller must run or schedule it, and its null
	 * viewer means playSound never plays.
	 */
	public BukkitRunnable createTask(final Location location){
		
		return new BukkitRunnable(){
			public void run(){
				playFor(location, null);
			}
		};
	}
	
	@Override
	public void playFor(Location location, Player viewer){
		
		playWorldEffect(location);
		playSound(location, viewer);
		launchFirework(location);
		showParticles(location);
	}
	
	@Override
	public void playWorldEffect(Location location){
		// Data value 0 is passed with the effect, and RANGE bounds how far away players see it.
		if(effect != null)
			location.getWorld().playEffect(location, effect, 0, RANGE);
	}
	
	@Override
	public void playSound(Location location, Player viewer){
		// The sound is sent only to the given viewer, so a null viewer silences it even when a
		// sound is configured.
		if(sound != null && viewer != null)
			viewer.playSound(location, sound, volume, pitch);
	}
	
	@Override
	public void launchFirework(Location location){
		if(firework)
			Fireworks.launch(location);
	}
	
	@Override
	public void showParticles(Location location){
		
		if(particle == null)
			return;
		
		// Fixed spread of 0.5 on each axis, speed 0 and 12 particles.
		spawnParticle(location, 0.5f, 0.5f, 0.5f, 0, 12, RANGE);
	}
	
	public void spawnParticle(Location location, float offsetX, float offsetY, float offsetZ, float speed, int amount, int range){
		
		if(particle == null){

			if(!reportedErrors.contains(name)){
				Messages.severe("A particle effect with this crateName doesn't exist! " + name);
				reportedErrors.add(name);
			}
			return;
		}
		
		// Unlike the other two errors, this one is not recorded in reportedErrors, so it is logged
		// on every call.
		if(!particle.isSupported()){
			Messages.severe("\ufffdcThis particle effect is not supported by your server version!");
			return;
		}
		
		// Any exception from display is swallowed after being logged once per name, so a broken
		// particle never stops the other parts of playFor.
		try{
			particle.display(offsetX, offsetY, offsetZ, speed, amount, location, range);
		}catch(Exception ex){
			
			if(!reportedErrors.contains(name)){
				Messages.severe("%prefix%%red%Error loading particle.");
				reportedErrors.add(name);
			}
		}
	}
}
