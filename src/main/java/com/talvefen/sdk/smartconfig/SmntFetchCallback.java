/*
 * Fills SmntTask's smntBuffer with an "SMNT_" command built from a fetch result, then calls
 * sendSmnt whether the fetch succeeded, failed or could not be parsed. A successful fetch ignores
 * its data and sends "SMNT_0". A failed fetch reads its content as a JSON array of keys and sends
 * up to three of them, separated by commas.
 */
package com.talvefen.sdk.smartconfig;

import com.alibaba.fastjson.JSONArray;
import com.talvefen.sdk.volley.ApiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class SmntFetchCallback implements ApiListener {
    final SmntTask owner;
    
    SmntFetchCallback(SmntTask smntTask) {
        this.owner = smntTask;
    }
    
    @Override
    public void OnFetchDataSuccess(int API_NUM, int CMD_NUM,
            String data) {
        // A fresh buffer each time replaces any earlier command.
        owner.smntBuffer = new StringBuffer();
        owner.smntBuffer.append("SMNT_0");
        owner.sendSmnt();
    }

    @Override
    public void OnFetchDataFailed(int API_NUM, Throwable error,
            String content) {
        try {
            JSONArray array = JSONArray.parseArray(content);
            owner.smntBuffer = new StringBuffer();
            owner.smntBuffer.append("SMNT_");
            // With more than three entries, three distinct indices are drawn at random; with five
            // entries, draws 4, 1, 4, 2 give "SMNT_" followed by entries 4, 1 and 2.
            if(array.size() > 3) {
                List<Integer> nums = new ArrayList<Integer>();
                // Draws are capped at 100, so the loop ends even if repeats keep coming.
                for(int index = 0; index < 100; index++) {
                    // 随机生成3个SECKEY
                    int k = new Random().nextInt(array.size());
                    if(!nums.contains(k)) {
                        owner.smntBuffer.append(array.getString(k));
                        // A comma follows the first and second picks but not the third, because
                        // the list size before adding is 0, 1, then 2.
                        if(nums.size() != 2) {
                            owner.smntBuffer.append(",");
                        }
                        nums.add(k);
                    
                        if(nums.size() == 3) {
                            break;
                        }
                    }
                }
            } else {
                // With three or fewer entries, all of them are used in order, e.g. ["a","b"] gives
                // "SMNT_a,b"; an empty array gives "SMNT_".
                for(int index = 0; index < array.size(); index++) {
                    owner.smntBuffer.append(array.getString(index));
                    if(index != array.size() - 1) {
                        owner.smntBuffer.append(",");
                    }
                }
            }
            
            owner.sendSmnt();
        } catch (Exception e) {
            e.printStackTrace();
            owner.smntBuffer = new StringBuffer();
            owner.smntBuffer.append("SMNT_0");
            owner.sendSmnt();
        }
    }
}
