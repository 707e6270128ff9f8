package com.dalverix.gateway.einv.msg.commBean.VolumeInfoBody;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;

/**
 * One entry of a VolumeInfo DetailList. No member is used yet, so it has no fields.
 */
@DataObjectAble
public class Detail {
}
