package com.alreno.game.common.theater;

/**
 * The push set-up's way to the theater service.
 */
public class TheaterClient {

    public static ITheaterService getInstance() {
        return ITheaterService.getInstance();
    }
}
