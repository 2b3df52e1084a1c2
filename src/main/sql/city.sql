CREATE TABLE gp_areas (
  areaId TEXT PRIMARY KEY,
  areaName TEXT NOT NULL,
  parentId TEXT NOT NULL
);

INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('32', '江苏省', '0');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('3201', '南京市', '32');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('320102', '玄武区', '3201');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('320104', '秦淮区', '3201');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('320106', '鼓楼区', '3201');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('320113', '栖霞区', '3201');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('3202', '无锡市', '32');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('320211', '滨湖区', '3202');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('320213', '梁溪区', '3202');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('320214', '新吴区', '3202');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('3205', '苏州市', '32');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('320505', '虎丘区', '3205');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('320506', '吴中区', '3205');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('320508', '姑苏区', '3205');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('33', '浙江省', '0');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('3301', '杭州市', '33');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('330102', '上城区', '3301');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('330105', '拱墅区', '3301');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('330106', '西湖区', '3301');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('330108', '滨江区', '3301');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('3302', '宁波市', '33');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('330203', '海曙区', '3302');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('330205', '江北区', '3302');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('330212', '鄞州区', '3302');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('3303', '温州市', '33');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('330302', '鹿城区', '3303');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('330303', '龙湾区', '3303');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('330304', '瓯海区', '3303');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('42', '湖北省', '0');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('4201', '武汉市', '42');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('420102', '江岸区', '4201');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('420103', '江汉区', '4201');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('420106', '武昌区', '4201');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('420111', '洪山区', '4201');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('4205', '宜昌市', '42');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('420502', '西陵区', '4205');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('420503', '伍家岗区', '4205');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('420504', '点军区', '4205');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('44', '广东省', '0');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('4401', '广州市', '44');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('440103', '荔湾区', '4401');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('440104', '越秀区', '4401');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('440105', '海珠区', '4401');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('440106', '天河区', '4401');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('4403', '深圳市', '44');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('440303', '罗湖区', '4403');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('440304', '福田区', '4403');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('440305', '南山区', '4403');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('4404', '珠海市', '44');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('440402', '香洲区', '4404');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('440403', '斗门区', '4404');
INSERT INTO gp_areas (areaId, areaName, parentId) VALUES ('440404', '金湾区', '4404');
