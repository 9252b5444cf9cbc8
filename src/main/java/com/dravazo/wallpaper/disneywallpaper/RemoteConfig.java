/*
 * Carries one set of eleven configuration values: six strings and five longs. WallpaperActivity
 * first fills an instance from string resources as defaults and copies every value into
 * SharedPreferences under its own keys. It then maps the fetched database node onto a second
 * instance through these public fields and accessors. If the node is absent, it writes the default
 * instance back as the node. Any long the code never sets stays at its Java default of 0, and any
 * such string stays null.
 */
package com.dravazo.wallpaper.disneywallpaper;

// Field names are the keys of the Firebase configuration node.
public class RemoteConfig {
    public String proposals;

    public String getProposals() {
        return proposals;
    }

    public void setProposals(String proposals) {
        this.proposals = proposals;
    }

    public String getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(String efficiency) {
        this.efficiency = efficiency;
    }

    /**
     * Compared with a roll from 1 to 100 in the activity; a higher roll zeroes the stored limit,
     * so this acts as a percentage chance of keeping interstitials.
     */
    public long getDeserved() {
        return deserved;
    }

    public void setDeserved(long deserved) {
        this.deserved = deserved;
    }

    /**
     * Stored as "siddhanta", the most interstitials recordPush launches before its counter is
     * reset.
     */
    public long getThan() {
        return than;
    }

    public void setThan(long than) {
        this.than = than;
    }

    /**
     * Stored as "pranjal", the number of gallery getView calls between recordPush attempts.
     */
    public long getPractice() {
        return practice;
    }

    public void setPractice(long practice) {
        this.practice = practice;
    }

    public long getAttn() {
        return attn;
    }

    public void setAttn(long attn) {
        this.attn = attn;
    }

    public long getTaps() {
        return taps;
    }

    public void setTaps(long taps) {
        this.taps = taps;
    }

    public String getRadhakrishna() {
        return radhakrishna;
    }

    public void setRadhakrishna(String radhakrishna) {
        this.radhakrishna = radhakrishna;
    }

    public String getWeakness() {
        return weakness;
    }

    public void setWeakness(String weakness) {
        this.weakness = weakness;
    }

    /**
     * Stored as "prospect"; recordPush parses the text before the first comma as a long, so that
     * part must be numeric.
     */
    public String getClark() {
        return clark;
    }

    public void setClark(String clark) {
        this.clark = clark;
    }

    public String getSrivas() {
        return srivas;
    }

    public void setSrivas(String srivas) {
        this.srivas = srivas;
    }

    /**
     * Stored as "abduljabaar"; an empty value keeps the activity from requesting any ad.
     */
    public String efficiency;
    public long deserved;
    public long than;
    public long practice;
    public long attn;
    public long taps;
    public String radhakrishna;
    public String weakness;
    public String clark;
    public String srivas;



}
