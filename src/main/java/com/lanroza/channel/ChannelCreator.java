/*
 * Lazily builds one shared ChannelBase on the first getInstance call; it is always a GoogleHelper,
 * and later calls return that same object.
 */
package com.lanroza.channel;

import com.lanroza.channel.gp.GoogleHelper;
import com.lanroza.common.ad.ChannelBase;

public class ChannelCreator {

    private static ChannelBase mChannel;

    public static ChannelBase getInstance(){
        if(mChannel == null){
            mChannel = new GoogleHelper();
        }
        return mChannel;
    }
}
